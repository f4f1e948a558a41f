/*
 * Builds Gson instances, adding a deserializer for Trajectory that reads a JSON array of
 * single-key objects into a list of Command values. Each object's key picks the command: M holds
 * one x,y point, and C holds six numbers read as two control points and an end point. V, H and L
 * hold flat lists of x,y pairs, and checkpoint holds a CheckPointV2 object. One lazily created
 * Gson and List<Float> type token serve all the inner number parsing.
 */
package app.billing

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import normeno.learning.presentation.ui.components.game_progress.CheckPointV2
import normeno.learning.presentation.ui.components.game_progress.Command
import normeno.learning.presentation.ui.components.game_progress.Coordinate
import normeno.learning.presentation.ui.components.game_progress.CoordinatesOnCurve
import normeno.learning.presentation.ui.components.game_progress.Trajectory

class TrajectoryGsonFactory {

    companion object

    private val gsonLazy = lazy { Gson() }
    private val listOfFloatTypeLazy = lazy { object : TypeToken<List<Float>>() {}.type }

    private val trajectoryAdapter: JsonDeserializer<Trajectory> = object : JsonDeserializer<Trajectory> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Trajectory {
            if (json == null) {
                throw IllegalStateException("jsonElement is null. That should be illegal")
            }
            // The whole trajectory must be a JSON array; asJsonArray throws IllegalStateException
            // for any other element.
            val someJsonArray = json.asJsonArray
            val commands = parseCommands(someJsonArray)
            return Trajectory(commands)
        }
    }

    /**
     * This function is hand-crafted to parse the V, H, L commands
     */
    private fun parseSingleValueCommand(
        jsonObj: JsonObject,
        lineCommand: String,
    ): Command {
        val value = jsonObj[lineCommand]
        // The values are consecutive x, y pairs
        val listOfFloat = getGson().fromJson<List<Float>>(
            value,
            getListOfFloatType()
        )
        val coordinates = ArrayList<Coordinate>()
        var index = 0
        // Expects an even number of values: [1,2,3,4] gives (1,2) and (3,4), while an odd count
        // makes index + 1 read past the end and throw.
        while (index < listOfFloat.size) {
            coordinates.add(
                Coordinate(
                    listOfFloat[index],
                    listOfFloat[index + 1],
                )
            )
            index += 2
        }
        val coordinatesOnCurve = CoordinatesOnCurve(coordinates)
        return Command(lineCommand, coordinatesOnCurve)
    }

    private fun parseCommands(someJsonArray: JsonArray): ArrayList<Command> {
        val commands = ArrayList<Command>()
        val iterator = someJsonArray.iterator()
        while (iterator.hasNext()) {
            val jsonObj = iterator.next().asJsonObject
            // Keys are tested in the order M, C, V, H, L, checkpoint, so an object holding several
            // keys is read only by the first match.
            val command = if (jsonObj.has("M")) {
                val value = jsonObj["M"]
                val listOfFloat = getGson().fromJson<List<Float>>(
                    value,
                    getListOfFloatType()
                )
                // Only the first two numbers are used; extra values are ignored, and fewer than
                // two throw.
                val c = Coordinate(listOfFloat[0], listOfFloat[1])
                val coordinatesOnCurve = CoordinatesOnCurve(
                    arrayListOf(c)
                )
                Command("M", coordinatesOnCurve)
            } else if (jsonObj.has("C")) {
                val value = jsonObj["C"]
                val listOfFloat = getGson().fromJson<List<Float>>(
                    value,
                    getListOfFloatType()
                )
                // Reads the first six numbers, e.g. [0,0,5,5,10,0] gives controls (0,0) and (5,5)
                // and end point (10,0).
                val c1 = Coordinate(listOfFloat[0], listOfFloat[1])
                val c2 = Coordinate(listOfFloat[2], listOfFloat[3])
                val cOn = Coordinate(listOfFloat[4], listOfFloat[5])
                val coordinatesOnCurve = CoordinatesOnCurve(
                    arrayListOf(
                        c1,
                        c2,
                        cOn
                    )
                )
                Command("C", coordinatesOnCurve)
            } else if (jsonObj.has("V")) {
                parseSingleValueCommand(jsonObj, "V")
            } else if (jsonObj.has("H")) {
                parseSingleValueCommand(jsonObj, "H")
            } else if (jsonObj.has("L")) {
                parseSingleValueCommand(jsonObj, "L")
            } else if (jsonObj.has("checkpoint")) {
                val value = jsonObj["checkpoint"]
                val checkpoint = getGson().fromJson<CheckPointV2>(
                    value,
                    CheckPointV2::class.java
                )
                // The checkpoint object itself is stored as the Command's payload in place of
                // coordinates.
                Command("checkpoint", checkpoint)
            } else {
                // Any object without a known key aborts the whole parse.
                throw IllegalStateException("This case is not handled. Please handle this case. jsonObj = $jsonObj")
            }
            commands.add(command)
        }
        return commands
    }

    private fun getGson(): Gson = gsonLazy.value

    private fun getListOfFloatType(): Type = listOfFloatTypeLazy.value

    /**
     * Only Trajectory gets the custom adapter; every other class gets a default Gson, and each
     * call builds a new instance rather than reusing gsonLazy.
     */
    fun getCustomGsonFromFactory(modelClass: Class<out Any>): Gson {
        return if (modelClass == Trajectory::class.java) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Trajectory::class.java, trajectoryAdapter)
            return gsonBuilder.create()
        } else {
            Gson()
        }
    }
}
