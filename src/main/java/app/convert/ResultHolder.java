package app.convert;

/**
 * Reçoit les valeurs qu'une méthode rend en plus de son résultat.
 */
public class ResultHolder<T> {
	public T[] values;
}
