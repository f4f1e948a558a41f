/*
 * Turns each emitted list of chapter detail items into a map keyed by id and stores it on the
 * controller's game model, replacing the previous map.
 */
package app.gameprogress

import kotlinx.coroutines.flow.FlowCollector
import normeno.learning.data.remote.dto.question.ChapterDetailItem
import java.util.TreeMap
import java.util.function.Function
import java.util.stream.Collectors

class ChapterMapCollector(private val controller: GameProgressController): FlowCollector<List<ChapterDetailItem>> {

    override suspend fun emit(value: List<ChapterDetailItem>) {

        "someList = $value".logE
        // An empty list gives an empty map. The TreeMap loop runs only when the stream API throws
        // NoSuchMethodError at runtime, and it keeps the last item for each id.
        val someMap = if(value.isEmpty()) emptyMap() else {
            try {
                value.stream().collect(Collectors.toMap(ChapterDetailItem::id, Function.identity()))
            }catch(ex1:NoSuchMethodError){
                ex1.printStackTrace()
                val someMap = TreeMap<String,ChapterDetailItem>()
                for(item in value){
                    someMap[item.id] = item
                }
                someMap
            }
        }


        "someMap = $someMap".logE

        controller.requireGameModel.mapFromIdToChapterDetailItem = someMap
    }
}
