package fr.pcsoft.wdjava.core;

/**
 * Finds a WL element by its name at run time.
 */
public class WDIndirection {
  // kind 6: a data column of the analysis; this project declares no analysis, so none is found
  public static WDObjet get2(String name, int kind) {
    return null;
  }
}
