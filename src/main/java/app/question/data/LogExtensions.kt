package app.question.data

import android.util.Log

/** Logs this text at debug level under the data layer's tag. */
fun String.log() {
    Log.d("QuestionData", this)
}
