package app.richtext;

// Where a resource error comes from
public enum ErrorOrigin {
}
