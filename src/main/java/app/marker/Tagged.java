package app.marker;

/**
 * Interface marqueur.
 */
public interface Tagged {

}
