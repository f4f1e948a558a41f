package wordlist

import com.google.gson.annotations.SerializedName
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails

/** The answer of userwordlists/{id}: one remote word list with its words. */
data class WordListDetailResponse(@SerializedName("wordlist") val wordList: RemoteWordListDetails)
