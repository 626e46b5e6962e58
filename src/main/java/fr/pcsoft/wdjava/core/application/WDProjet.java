package fr.pcsoft.wdjava.core.application;

import app.db.sql.dialect.SqlBackend;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Map;
import java.util.TreeMap;

// The project: its settings, its windows and its init code; the generated class fills it in
public abstract class WDProjet implements IWDEnsembleElement
{
	public int[] langues;
	public int[] alphabets;
	public int langue;
	public boolean langueSysteme;
	public int[] palette;
	// The first window registered is the one the project opens first
	public WDFenetre premiereFenetre = null;
	// Window names are matched as WL does, without case
	public final Map<String, WDFenetre> fenetres = new TreeMap<String, WDFenetre>(String.CASE_INSENSITIVE_ORDER);
	public SqlBackend hfContext = null;

	public void setLangueProjet(int[] langues, int[] alphabets, int langue, boolean langueSysteme)
	{
		this.langues = langues;
		this.alphabets = alphabets;
		this.langue = langue;
		this.langueSysteme = langueSysteme;
	}

	public void setPaletteCouleurGabarit(int[] palette)
	{
		this.palette = palette;
	}

	public void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		if (premiereFenetre == null) {
			premiereFenetre = fenetre;
		}
		fenetres.put(nom, fenetre);
	}

	// The project's init code; a project without any has nothing to run
	public void trtInitProjet()
	{
	}

	public void declarerRessources()
	{
	}

	// Runs the project's code for an event; a project with code for it overrides this
	public void appelPCode(int evenement)
	{
	}

	@Override
	public SqlBackend getHFContext()
	{
		return hfContext;
	}

	@Override
	public void onCreateHFContext(SqlBackend context)
	{
		hfContext = context;
	}

	// The generated project registers no procedure collection
	@Override
	public WDCollProc getCollectionByName(String name)
	{
		return null;
	}

	public abstract String getFichierWDM();

	public abstract String getAdresseEmail();

	public abstract String getMotDePasseAnalyse();

	public abstract String getNomProjet();

	public abstract String getVersionApplication();

	public abstract String getNomAnalyse();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract int getIdNomApplication();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isUniteAffichageLogique();

	public abstract boolean isModeGestionFichierMultiUtilisateur();

	public abstract boolean isIgnoreErreurCertificatHTTPS();

	public abstract boolean isCreationAutoFichierDonnees();

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract String getNomAPK();

	public abstract boolean isModeAnsi();
}
