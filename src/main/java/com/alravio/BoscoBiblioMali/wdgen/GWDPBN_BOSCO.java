/*
 * Project singleton for the app. Its constructor records itself in the static instance, sets
 * language and palette, and registers the FEN_Menu window created by its field initialiser.
 * trtInitProjet checks network connectivity and, when offline, shows a one-button dialog and then
 * calls the runtime's shutdown. Each context opened there is released in a finally block, even if
 * the call inside it throws.
 */
package com.alravio.BoscoBiblioMali.wdgen;

import com.alravio.BoscoBiblioMali.R;

import app.bridge.LabelStrings;
import app.bridge.Messages;
import app.bridge.XorStringTableE;
import app.context.ContextRegistry;
import app.runtime.AppRuntime;
import app.network.NetworkConnectivity;
import app.dialog.DialogHandler;

import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;

public class GWDPBN_BOSCO extends WDProjet {
   /**
    * Field initialisers run before the constructor body, so the window exists when ajouterFenetre
    * registers it. While the window is being built, instance does not yet point to this object.
    */
   public GWDFFEN_Menu mWD_FEN_Menu = new GWDFFEN_Menu();
   /**
    * Static and overwritten by every construction, so it refers to the most recently built
    * project.
    */
   public static GWDPBN_BOSCO instance;

   @Override
   public void trtInitProjet() {
      WDContexte contexte = ContextRegistry.createContext(XorStringTableE.entries[1], false, false);

      // The connectivity check runs inside a temporary context that is released whether or not the
      // check throws.
      WDBooleen ok;
      try {
         ok = new WDBooleen(NetworkConnectivity.isNetworkConnected());
      } finally {
         contexte.release();
      }

      // True when the device reported no network connection.
      if (ok.opEgal(false, 0)) {
         String[] boutons = {"Relancer l'application après avoir fait la connexion"};
         WDContexte contexte1 = ContextRegistry.openWith(Messages.labels[8], 0x24);
         try {
            // The dialog is shown first, and shutdown is requested only after its context is
            // released.
            DialogHandler.getInstance().showDialog(1, "Veuillez vous connecter à un réseau internet (Données mobiles ou WIFI !", boutons, 0);
         } finally {
            contexte1.release();
         }
         WDContexte contexte2 = ContextRegistry.open(LabelStrings.labelKeys[22]);
         try {
            AppRuntime.instance.onShutdown(false);
         } finally {
            contexte2.release();
         }
      }
   }

   @Override
   public void declarerRessources() {
   }

   @Override
   public String getFichierWDM() {
      return null;
   }

   @Override
   public String getAdresseEmail() {
      return "";
   }

   @Override
   public String getMotDePasseAnalyse() {
      return "";
   }

   @Override
   public String getNomProjet() {
      return "BN BOSCO";
   }

   @Override
   public String getVersionApplication() {
      return "1.0.17.0";
   }

   @Override
   public String getNomAnalyse() {
      return "";
   }

   @Override
   public String getPackageRacine() {
      return "com.alravio.BoscoBiblioMali";
   }

   @Override
   public int getIdIconeApplication() {
      return R.drawable.bn_0;
   }

   @Override
   public int getIdNomApplication() {
      return R.string.app_name;
   }

   @Override
   public boolean isAssistanceAutoHFActive() {
      return true;
   }

   @Override
   public boolean isAffectationTableauParCopie() {
      return true;
   }

   @Override
   public boolean isUniteAffichageLogique() {
      return false;
   }

   @Override
   public boolean isModeGestionFichierMultiUtilisateur() {
      return true;
   }

   @Override
   public boolean isIgnoreErreurCertificatHTTPS() {
      return false;
   }

   @Override
   public boolean isCreationAutoFichierDonnees() {
      return true;
   }

   @Override
   public boolean isActiveThemeMaterialDesign() {
      return true;
   }

   @Override
   public String getNomAPK() {
      return "Bosco_Biblio_Mali";
   }

   @Override
   public boolean isModeAnsi() {
      return false;
   }

   public GWDPBN_BOSCO() {
      // instance is assigned before the rest of setup, so the window lookups through the singleton
      // work once this constructor has run.
      instance = this;
      this.setLangueProjet(new int[]{1}, new int[]{0}, 1, false);
      // Eleven template palette colours, passed as plain ints.
      this.setPaletteCouleurGabarit(new int[]{3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829});
      this.ajouterFenetre("FEN_Menu", this.mWD_FEN_Menu);
   }

   public static class WDLanceur extends WDAbstractLanceur {
   }
}
