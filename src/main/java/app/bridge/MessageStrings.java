package app.bridge;

// The messages' string table, named as a dependency only
public class MessageStrings {
}
