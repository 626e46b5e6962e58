package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.HashMap;
import java.util.Map;

// A collection whose values are found by key
public class WDKeyValueCollection extends WDObjet {
    public Map<Object, WDObjet> map = new HashMap<>();
}
