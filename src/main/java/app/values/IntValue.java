package app.values;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier du runtime natif, repéré par trois identifiants ; la valeur est gardée ici.
 */
public class IntValue extends WDObjet {

	public final int module;
	public final int property;
	public final int type;
	public int value;

	public IntValue(int module, int property, int type) {
		this.module = module;
		this.property = property;
		this.type = type;
	}

	@Override
	public void setValeur(int value) {
		this.value = value;
	}
}
