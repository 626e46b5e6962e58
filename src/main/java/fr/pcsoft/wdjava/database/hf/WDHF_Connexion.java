/*
 * Holds an HF connection's name and number, plus four text fields that each have a one-argument
 * setter. When the class is first initialized, its static block registers a ConnectionProvider
 * with ObjectFactory.
 */
package fr.pcsoft.wdjava.database.hf;

import app.db.sql.dialect.ConnectionProvider;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An HF connection: its name, its number and the four text values its description gives.
 */
public class WDHF_Connexion extends WDObjet {
  public String nom;
  public int numero;
  public String n, d, f, a;

  static {
    ObjectFactory.register(WDHF_Connexion.class, new ConnectionProvider());
  }

  public WDHF_Connexion(String nom) {
    // A connection created with only a name gets number 0.
    this(nom, 0);
  }

  public WDHF_Connexion(String nom, int numero) {
    this.nom = nom;
    this.numero = numero;
  }

  public void n(String valeur) {
    this.n = valeur;
  }

  public void d(String valeur) {
    this.d = valeur;
  }

  public void f(String valeur) {
    this.f = valeur;
  }

  public void a(String valeur) {
    this.a = valeur;
  }
}
