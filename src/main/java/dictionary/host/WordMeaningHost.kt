package dictionary.host

import app.learn.model.WordMeaningModel

/**
 * Exposes word meaning data.
 */
interface WordMeaningHost {
    /** All word meaning models. */
    fun getAllWordMeaningModels(): List<WordMeaningModel>

    /** Word meaning models loaded page by page. */
    fun getPagedWordMeaningModels(): List<WordMeaningModel>
}
