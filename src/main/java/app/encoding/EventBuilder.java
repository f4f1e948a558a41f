package app.encoding;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder class for {@link app.encoding.Event}.
 * <p>
 * Use this builder to create new {@link app.encoding.Event} objects.
 */
public final class EventBuilder {
  private Date timestamp;
  private JSONObject attributes;
  private JSONArray events;

  /**
   * These defaults let build succeed even when no setter is called.
   */
  EventBuilder(EventContext context) {
    /* Set default values */
    attributes = new JSONObject();
    timestamp = Event.currentTime();
    events = new JSONArray();
  }

  /**
   * Sets the event attributes from a copy of the given data.
   *
   * @param data JSONObject
   */
  public EventBuilder setAttributes(JSONObject data) {
    try {
      // Going through a string makes a deep copy, so later changes to data don't reach this
      // builder. A null argument is not caught.
      attributes = new JSONObject(data.toString());
    } catch (JSONException jsone) {
      /* Ignore exception; the previous value is kept */
    }
    return this;
  }

  /**
   * Sets the events data from a copy of the given array.
   *
   * @param data JSONArray
   */
  public EventBuilder setEvents(JSONArray data) {
    try {
      events = new JSONArray(data.toString());
    } catch (JSONException jsone) {
      /* Ignore exception; the previous value is kept */
    }
    return this;
  }

  /**
   * Creates the event object based on the parameters.
   *
   * @return an event object
   */
  public Event build() throws JSONException {
    return new Event(attributes, timestamp, events);
  }

  /**
   * Sets time for the event.
   *
   * @param timestamp timestamp
   */
  public EventBuilder setTimestamp(Date timestamp) {
    // Stored as given; null is not rejected here.
    this.timestamp = timestamp;
    return this;
  }
}
