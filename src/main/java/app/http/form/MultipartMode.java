package app.http.form;

// How a multipart body writes the headers of its parts
public enum MultipartMode {
    STRING, FILE, DEFAULT
}
