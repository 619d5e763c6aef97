package app.event;

/** Kind of an analytics event; its lower-case name is the "e" value of the event JSON. */
public enum EventType {
    VIEW,
    INTERACTION
}
