package fr.pcsoft.wdjava.database.hf;

import app.db.sql.dialect.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * The HF context: the option, file descriptions and connections that its description gives.
 */
public class WDHF_Contexte {
  public String option;
  public final List<Repository> descriptions = new ArrayList<>();
  public final List<WDHF_Connexion> connexions = new ArrayList<>();

  public void setOption(String option) {
    this.option = option;
  }

  public void addDescription(Repository description) {
    descriptions.add(description);
  }

  public void addConnexion(WDHF_Connexion connexion) {
    connexions.add(connexion);
  }
}
