package app.ui.group;

import app.ui.Component;

/**
 * Un élément qui contient d'autres éléments.
 */
public interface ComponentGroup extends Component {
	Component getFilsDirect(String name);
}
