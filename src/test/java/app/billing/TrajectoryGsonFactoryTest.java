/*
 * Builds the Gson that TrajectoryGsonFactory makes for Trajectory and feeds it JSON arrays of
 * one-key command objects. It checks how each command key becomes a Command with its coordinates
 * or checkpoint. It also checks how an unknown key and an odd count of numbers each fail.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import normeno.learning.presentation.ui.components.game_progress.CheckPointV2;
import normeno.learning.presentation.ui.components.game_progress.Command;
import normeno.learning.presentation.ui.components.game_progress.Coordinate;
import normeno.learning.presentation.ui.components.game_progress.CoordinatesOnCurve;
import normeno.learning.presentation.ui.components.game_progress.Trajectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A map trajectory as the API client's Gson (network/ApiClientProvider) reads it. */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryGsonFactoryTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Gson.
     */
    private final Gson gson = new TrajectoryGsonFactory().getCustomGsonFromFactory(Trajectory.class);

    @Test
    public void readsEachCommandKind() {
        // Each element is an object whose single key names the command and whose value lists its
        // numbers as x, y pairs, or holds x and y fields for a checkpoint.
        Trajectory trajectory = gson.fromJson(
                "[{\"M\":[1,2,9,9]},{\"C\":[0,0,5,5,10,0]},{\"L\":[1,2,3,4]},{\"checkpoint\":{\"x\":3,\"y\":4}}]",
                Trajectory.class);
        List<Command> commands = trajectory.getCommands();
        assertEquals(4, commands.size());
        // M keeps its first pair only; C holds two control points and the end point; L holds every pair.
        assertEquals(List.of(new Coordinate(1f, 2f)), ((CoordinatesOnCurve) commands.get(0).getGameLevelObject()).getCoordinates());
        // C's six numbers make three points, and index 2 is the last pair, (10, 0).
        assertEquals(new Coordinate(10f, 0f), ((CoordinatesOnCurve) commands.get(1).getGameLevelObject()).getCoordinates().get(2));
        assertEquals(List.of(new Coordinate(1f, 2f), new Coordinate(3f, 4f)),
                ((CoordinatesOnCurve) commands.get(2).getGameLevelObject()).getCoordinates());
        assertEquals("checkpoint", commands.get(3).getCmd());
        // The checkpoint comes from the object's y field, and the zero delta demands the exact
        // float.
        assertEquals(4f, ((CheckPointV2) commands.get(3).getGameLevelObject()).getY(), 0f);
    }

    @Test
    public void rejectsUnknownCommandsAndOddPairs() {
        // Gson hands the deserializer's IllegalStateException on as the cause of a JsonSyntaxException.
        JsonSyntaxException unknown = assertThrows(JsonSyntaxException.class, () -> gson.fromJson("[{\"Z\":[1,2]}]", Trajectory.class));
        assertTrue(unknown.getCause() instanceof IllegalStateException);
        // With three numbers the second pair has no y, and that read escapes as a plain
        // IndexOutOfBoundsException rather than arriving wrapped in a JsonSyntaxException like the
        // unknown key.
        assertThrows(IndexOutOfBoundsException.class, () -> gson.fromJson("[{\"L\":[1,2,3]}]", Trajectory.class));
    }
}
