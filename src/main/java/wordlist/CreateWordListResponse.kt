package wordlist

import com.google.gson.annotations.SerializedName
import normeno.learning.core.data.database.backup_online.table.RemoteWordList

/** The answer of a word list creation: the list as the server stored it. */
data class CreateWordListResponse(@SerializedName("wordlist") val wordList: RemoteWordList) {
    fun toRemoteWordList(): RemoteWordList = wordList
}
