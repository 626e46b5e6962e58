package app.http.form;

public interface Marker {
}
