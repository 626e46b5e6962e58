package app.image.effects;

/**
 * Affichage d'attente (sablier) pendant une tâche.
 */
public interface ViewHandler {
	boolean isShown();

	boolean isDestroyed();

	void show(String message);

	void hide();
}
