/*
 * Builds the app's single window: a full-size HTML field, a top action bar and a main menu whose
 * only option is labelled "Quitter". creerChamps only constructs the three inner components, and
 * initialiserObjet then sets the window's properties, initialises each child and attaches it,
 * ending with terminerInitialisation. So creerChamps must run before initialiserObjet, or the
 * component fields are still null. init later sets the current window's plan to 1 and loads the
 * HTML field's content. Both project lookups resolve through the static GWDPBN_BOSCO.instance.
 */
package com.alravio.BoscoBiblioMali.wdgen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import engine.shared.base.action.ActionDispatcher;
import app.codec.StringUtils;
import app.core.base.framework.resource.ResourceResolver;
import app.messages.MessageFormatter;
import app.storage.PersistInfo;
import app.ui.Component;
import engine.shared.base.ui.color.ColorFactory;
import app.color.ThemeColor;
import app.decor.BaseDecor;
import app.decor.Decor;
import app.image.effects.DisplayUtils;
import engine.shared.base.ui.effects.ViewEffects;
import engine.shared.base.ui.fields.HtmlFocusListener;
import engine.shared.base.ui.fields.PositionedLayoutParams;
import engine.shared.base.ui.fields.container.ParentContainer;
import app.ui.window.NativeWindow;
import engine.shared.base.ui.fields.view.ViewStrings;
import app.text.font.AppTypeface;
import app.ui.menu.OptionMenuItem;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class GWDFFEN_Menu extends WDFenetre {
   /**
    * All three are null until creerChamps assigns them, and initialiserObjet dereferences every
    * one.
    */
   public GWDHTM_GBN mWD_HTM_GBN;
   public GWDACTB_ActionBar mWD_ACTB_ActionBar;
   public GWDM_Menu mWD__Menu;

   @Override
   public void declarerGlobale(WDObjet[] parametres) {
      int nbParametres;
      try {
         // A null parameter array counts as zero parameters rather than failing.
         nbParametres = parametres != null ? parametres.length : 0;
      } catch (WDException e) {
         throw e;
      }

      if(nbParametres < 0) {
         try {
            WDErreurManager.fatal(MessageFormatter.format(ViewStrings.messageKeys[14], this.getName(), String.valueOf(0), String.valueOf(0)));
         } catch (WDException e) {
            throw e;
         }
      }

      if(parametres != null) {
         int length = parametres.length;
      }
   }

   @Override
   public IWDEnsembleElement getEnsemble() {
      // Both this and getProjet return the singleton set in the GWDPBN_BOSCO constructor, so they
      // give null if no project has been constructed yet.
      return GWDPBN_BOSCO.instance;
   }

   @Override
   public WDProjet getProjet() {
      return GWDPBN_BOSCO.instance;
   }

   @Override
   public void initialiserObjet() {
      super.setQuid(3369391729748064178L);
      // persistInfo is created only when missing, so an existing one is reused and only its
      // checksum is overwritten.
      if(persistInfo == null) {
         persistInfo = new PersistInfo();
      }

      persistInfo.checksum = "1472933912";
      this.name = "FEN_Menu";
      this.fieldType = 1;
      super.setBulle("");
      this.associatedObject = null;
      this.inputEnabled = true;
      super.setCurseurSouris(0);
      this.description = "";
      this.helpText = "";
      super.setCouleur(0);
      super.setCouleurFond(16777215);
      super.setPositionInitiale(0, 0);
      super.setTailleInitiale(320, 407);
      super.setTitre("Bosco_Biblio_Mali");
      super.setTailleMin(-1, -1);
      super.setTailleMax(20000, 20000);
      super.setVisibleInitial(true);
      this.windowMode = 1;
      this.resizable = true;
      this.animationType = 0;
      super.setImageFond("", 1, 0, 1);
      super.setCouleurTexteAutomatique(-201326592);
      super.setCouleurBarreSysteme(-16777215);
      this.initialiserChamps();
      // Each child is initialised before it is registered, and initialisation sets the name it is
      // registered under.
      this.mWD_HTM_GBN.initialiserObjet();
      super.ajouter("HTM_GBN", this.mWD_HTM_GBN);
      this.mWD_ACTB_ActionBar.initialiserObjet();
      GWDFFEN_Menu.GWDACTB_ActionBar barre = this.mWD_ACTB_ActionBar;

      boolean masquageAuto;
      try {
         // The action bar gets its name "ACTB_ActionBar" inside its own initialiserObjet, so the
         // call above must come before getName is used here.
         this.actionBar = barre;
         this.ajouter(this.actionBar.getName(), (Component)this.actionBar);
         this.actionBar.setActionBarListener(this);
         masquageAuto = this.isMasquageAutomatiqueActionBar();
      } catch (WDException e) {
         throw e;
      }

      try {
         // In this class isMasquageAutomatiqueActionBar returns false and getModeActionBar returns
         // 1, so this condition is false and hide-on-scroll stays off.
         if(masquageAuto && this.getModeActionBar() == 2) {
            this.actionBar.enableHideOnContentScroll();
         }
      } catch (WDException e) {
         throw e;
      }

      // The menu is attached last, after the HTML field and action bar, and terminerInitialisation
      // closes the sequence once every child is in place.
      this.mWD__Menu.initialiserObjet();
      this.ajouterMenuPrincipal(this.mWD__Menu);
      super.terminerInitialisation();
   }

   public void initialiserChamps() {
   }

   @Override
   public void creerChamps() {
      // Construction only: each object gets its properties later, in its own initialiserObjet
      // called from the window's initialiserObjet.
      this.mWD_HTM_GBN = new GWDFFEN_Menu.GWDHTM_GBN();
      this.mWD_ACTB_ActionBar = new GWDFFEN_Menu.GWDACTB_ActionBar();
      this.mWD__Menu = new GWDFFEN_Menu.GWDM_Menu();
   }

   @Override
   public int getModeActionBar() {
      return 1;
   }

   @Override
   public int getModeBarreSysteme() {
      return 1;
   }

   @Override
   public String getNomGabarit() {
      return "210 MATERIAL DESIGN GREEN#WM";
   }

   @Override
   public void init() {
      // The plan is set on whatever window WDContexte reports as current, then the HTML field
      // receives the value built by WDContexte.compact.
      WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 1);
      this.mWD_HTM_GBN.setValeur(WDContexte.compact("CD4F9C7F67005856090E55B6870E3ADE576A103534714FFBEF3A797EB9D378FC89DF82BFD8E309D57E5995F9EB701B7B"));
   }

   @Override
   public boolean isAvecAscenseurAuto() {
      return true;
   }

   @Override
   public boolean isAvecBarreDeTitre() {
      return true;
   }

   @Override
   public boolean isGabaritSombre() {
      return false;
   }

   @Override
   public boolean isIgnoreModeNuit() {
      return false;
   }

   @Override
   public boolean isMasquageAutomatiqueActionBar() {
      return false;
   }

   @Override
   public boolean isMaximisee() {
      return true;
   }

   @Override
   public boolean isUniteAffichageLogique() {
      return false;
   }

   @Override
   public int getGenerationVersion() {
      return 1;
   }

   /**
    * The activity shows the window instance held by the project singleton, so it is the same
    * FEN_Menu object the project registered in its constructor.
    */
   public static class WDActiviteFenetre extends WDActivite {
      @Override
      public WDFenetre getFenetre() {
         return GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      }
   }

   public class GWDACTB_ActionBar extends WDActionBar {
      public void initialiserObjet() {
         // The parent window is stored first because the listener registration and the mode check
         // below both go through it.
         WDFenetre fenetre = (WDFenetre)(this.parentWindow = GWDFFEN_Menu.this.getWDFenetreThis());
         fenetre.ajouterEcouteurActivite(this);
         // hideOffset is cleared only for mode 2, and this window's getModeActionBar returns 1.
         if(fenetre.getModeActionBar() == 2) {
            this.hideOffset = 0;
         }

         this.name = "ACTB_ActionBar";
         this.subtitle = "";
         this.navigationLabel = "";
         this.titleVisible = true;
         this.titleMode = 1;
         this.setImage("");
         this.logoVisible = false;
         this.navigationMode = 0;
         this.searchHint = "";
         this.searchText = "";
         this.setCouleur(16777215);
         this.setCouleurFond(5287756);
         this.elevationEnabled = true;
         super.setImageFond("");
         this.systemBarColor = ColorFactory.colorOf(-16777215);
         this.disabledColor = ColorFactory.colorOf(8421504);
         super.terminerInitialisation();
      }
   }

   public class GWDHTM_GBN extends WDChampHTML {
      public void initialiserObjet() {
         try {
            // A focus listener is attached only when the field can take focus.
            if(this.isChampFocusable()) {
               this.getCompPrincipal().setOnFocusChangeListener(new HtmlFocusListener(this));
            }
         } catch (WDException e) {
            throw e;
         }

         this.activerEcouteurTouch();
         NativeWindow fenetre = GWDFFEN_Menu.this.getWDFenetreThis();
         ParentContainer conteneur;
         try {
            this.parentWindow = fenetre;
            conteneur = this.parentContainer;
         } catch (RuntimeException e) {
            throw e;
         }

         // 2 when logical display units are used, else 1
         int uniteAffichage;
         // A parent container's display-unit setting takes precedence. Without one the window's
         // setting is used, and this window returns false, which gives 1.
         if(conteneur != null) {
            boolean uniteLogique;
            try {
               uniteLogique = this.parentContainer.isUniteAffichageLogique();
            } catch (RuntimeException e) {
               throw e;
            }

            uniteAffichage = uniteLogique ? 2 : 1;
         } else {
            boolean uniteLogique;
            try {
               uniteLogique = fenetre.isUniteAffichageLogique();
            } catch (RuntimeException e) {
               throw e;
            }

            uniteAffichage = uniteLogique ? 2 : 1;
         }

         this.displayUnitMode = uniteAffichage;
         ((WDFenetre)fenetre).setProgressBarVisible(true);
         super.setQuid(3369391996044093605L);
         if(persistInfo == null) {
            persistInfo = new PersistInfo();
         }

         persistInfo.checksum = "1476611528";
         this.name = "HTM_GBN";
         this.fieldType = 23;
         super.setBulle("");
         super.setLibelle("HTML");
         this.associatedObject = null;
         this.inputEnabled = true;
         this.description = "";
         this.helpText = "";
         this.focusEnabled = true;
         this.borderMode = 0;
         this.setEtat(0);
         // Position 8,8 with size 304x391 inside the 320x407 window leaves an 8-unit margin on
         // each side: 8+304+8 = 320 and 8+391+8 = 407.
         super.setPositionInitiale(8, 8);
         super.setTailleInitiale(304, 391);
         this.initialContent = "";
         this.setValeur("");
         super.setPlan(1);
         super.setTailleMin(0, 0);
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(1);
         this.setAncrage(10);
         this.setTauxAncrage(1000, 1000, 1000, 1000);
         this.setAncrageAuContenu(0);
         this.setContentActive(true);
         this.autoFit = true;
         this.setAvecZoom(true);
         this.scrollLeft = 0;
         this.scrollTop = 0;
         this.labelVisible = false;
         // With labelVisible false the label becomes INVISIBLE rather than GONE, so it still
         // occupies its layout space.
         this.labelView.setVisibility(this.labelVisible ? View.VISIBLE : View.INVISIBLE);
         AppTypeface police = creerPolice_GEN("MS Shell Dlg", -7.0D, 0);
         // During a layout change only the font is reapplied. Otherwise colour tint and night-mode
         // handling run as well.
         if(this.isChangementAgencementEnCours()) {
            police.applyTo(this.labelView);
         } else {
            this.labelColored = false;
            int couleur = ColorFactory.colorOf(0);
            ViewEffects.applyTint(this.labelView, couleur, couleur, couleur);
            police.applyTo(this.labelView);
            if(!this.isNightModeChangeInProgress()) {
               this.nightModeType = -1;
               int type = this.nightModeType;
               // the label is shifted horizontally for some night mode types
               int decalage = 3;
               // Trace: nightModeType was just set to -1, so type is -1. That is neither -2 nor 0,
               // not 2, and not 3 or 4, so decalage becomes 0 and the shift block below is
               // skipped.
               if(type != -2 && type != 0) {
                  if(type != 2) {
                     if(type != 3 && type != 4) {
                        decalage = 0;
                     }
                  } else {
                     decalage = 7;
                  }
               }

               if(decalage != 0) {
                  ViewGroup.LayoutParams layoutParams = this.labelView.getLayoutParams();
                  if(layoutParams instanceof PositionedLayoutParams) {
                     TextView vue = this.labelView;
                     AbsoluteLayout.LayoutParams params = (PositionedLayoutParams)layoutParams;
                     ViewEffects.shiftView(vue, params.x + 7, params.y);
                  }
               }
            }
         }

         // The outer border is built and applied before initialiserComplement and
         // terminerInitialisation, so it is in place when initialisation completes.
         Decor cadre = WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 2.0D, 2.0D, 1, 1);
         float marge = 0;
         DisplayUtils.unitToPixels(marge, getDisplayUnit());
         DisplayUtils.unitToPixels(marge, getDisplayUnit());
         DisplayUtils.unitToPixels(marge, getDisplayUnit());
         DisplayUtils.unitToPixels(marge, getDisplayUnit());
         this.setCadreExterieur((BaseDecor)cadre);
         this.initialiserComplement();
         super.terminerInitialisation();
      }

      public void initialiserComplement() {
      }

      /**
       * The link-click handler returns an empty WDVoid. It is reached through the callback name
       * registered in trtClicLienHTML, so the two names must stay identical.
       */
      public WDObjet fWD_trtClicLienHTML(WDObjet objet) {
         return new WDVoid("fWD_trtClicLienHTML");
      }

      @Override
      public void trtClicLienHTML() {
         this.setCallbackPCodeClicLienHTML("fWD_trtClicLienHTML");
      }
   }

   public class GWDM_Menu extends WDMenuPrincipal {
      /**
       * The option object is created when the menu is constructed, but its properties are set only
       * when ajouterMenuOption calls its initialiserObjet.
       */
      public GWDFFEN_Menu.GWDM_Menu.GWDMOPT_Menu mWD_OPT_Menu = new GWDFFEN_Menu.GWDM_Menu.GWDMOPT_Menu(true);

      /**
       * Initialises the option, attaches it to the window when there is one, and keeps
       * maxOptionNumber as the larger of its current value and the option's number. For example, 0
       * and option number 1 give 1.
       */
      public void ajouterMenuOption() {
         this.mWD_OPT_Menu.initialiserObjet();
         OptionMenuItem option = this.mWD_OPT_Menu;

         try {
            // With no parent window the option is not attached, but maxOptionNumber is still
            // updated below.
            if(this.parentWindow != null) {
               ((WDFenetre)this.parentWindow).ajouterOptionMenu(option);
            }
         } catch (WDException e) {
            throw e;
         }

         this.maxOptionNumber = Math.max(this.maxOptionNumber, option.getNumeroOptionMenu());
      }

      public void initialiserObjet() {
         // parentWindow must be set here, before ajouterMenuOption runs, because that method
         // attaches the option only when parentWindow is non-null.
         this.parentWindow = GWDFFEN_Menu.this.getWDFenetreThis();
         super.setQuid(3024189436375393722L);
         this.name = "_Menu";
         this.fieldType = 40001;
         GWDFFEN_Menu.this.creerPolice_GEN("Tahoma", -11.0D, 0);
         ColorFactory.ABGRtoARGB(-150994944);
         try {
            ThemeColor.getButtonFace();
         } catch (WDException e) {
            throw e;
         }

         GWDFFEN_Menu.this.creerPolice_GEN("Tahoma", -11.0D, 0);
         ColorFactory.ABGRtoARGB(-150994944);
         try {
            ThemeColor.getBackground();
         } catch (WDException e) {
            throw e;
         }

         GWDFFEN_Menu.this.initialiserChamps();
         this.ajouterMenuOption();
      }

      public class GWDMOPT_Menu extends WDOptionMenu {
         /**
          * The enabled flag is passed through, together with a fixed true for the base class's
          * second argument.
          */
         public GWDMOPT_Menu(boolean enabled) {
            super(enabled, true);
         }

         public void activerEcouteurSelection() {
            this.activerEcouteurSelectionMenu();
         }

         public void initialiserObjet() {
            this.parentWindow = GWDFFEN_Menu.this.getWDFenetreThis();
            // Links the option back to the enclosing menu instance.
            this.parentMenu = GWDM_Menu.this;
            super.setQuid(3372480806990781901L);
            this.name = "OPT_Menu";
            this.fieldType = 40001;
            super.setLibelle("Quitter");
            super.setEtat(0);
            super.setImage("");
            super.setVisible(true);
            super.setCochee(false);
            // This number 1 is what ajouterMenuOption feeds into maxOptionNumber.
            this.optionNumber = 1;
            this.shortcut = 0;
            switch(-1) {
            default:
               if(!StringUtils.isEmpty(null)) {
                  this.imageResourceId = ResourceResolver.getResourceId(null, ResourceResolver.resourceNames[11]);
               }
            }

            // Selection listening is switched on only after all properties are set.
            this.activerEcouteurSelection();
         }

         @Override
         public void selectionOptionMenu() {
            // The base selection handling runs first, then predefined action 1 is dispatched with
            // a null argument.
            super.selectionOptionMenu();
            ActionDispatcher.executeActionPredefinie(1, null);
         }
      }
   }
}
