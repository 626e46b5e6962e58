/*
 * Base class for array variables of one or more dimensions. Cells live either in the element list
 * or, when that list is null, in sub-arrays, and _dimensions holds the extent of each dimension.
 * Reads go through get, which is 1-based and can grow the array by one. getElementByOffset turns a
 * flat position into one index per dimension and chains get calls. setValeur, opCopie and
 * opPriseReference all end in assignValue, which copies, shares storage, clears on a null value,
 * or fills from a series through copySerie. Subclasses supply element adding, compatibility,
 * dimension setting and property lookup.
 */
package app.collection.array;

import app.context.ExecutionContext;

import app.bridge.MessageStrings;
import app.bridge.ResourceStrings;
import app.annotation.Dependencies;
import app.error.CodedException;
import app.marker.Tagged;
import app.zalnovik.ScreenContext;
import app.convert.TypeConverter;
import app.strings.StringDecoder;
import app.cache.Marker;
import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Classe de base des variables de type Tableau
 */
@Dependencies(types = {MessageStrings.class, ResourceStrings.class})
public abstract class AbstractTableau extends ScreenContext implements WDArrayCollection, Tagged, Marker {
	// Bits de flags
	protected static final int DEFINI = 1;
	protected static final int AUTO_AJOUT = 2;
	protected static final int TABINTERNE = 4;
	
	// Bit set of DEFINI, AUTO_AJOUT and TABINTERNE: DEFINI drives isNull, AUTO_AJOUT lets get grow
	// a one-dimension array by one, and TABINTERNE makes isVariableInterne answer true.
	public int flags = 0;
	
	public int nbElements;
	public int lastIndex = 0;
	public int nbDimensions;
	// Highest index get accepts; dbgWriteInfoType writes it as the size of a one-dimension array.
	public int limit;
	public int _typeElement;
	
	public IWDAllocateur _allocateur;
	
	public ArrayList<WDObjet> elements;
	
	// Read by get, countElements and razVariable only when elements is null.
	public AbstractTableau[] subTables;
	
	// Extent of each dimension, dimension 1 at position 0; read for arrays of more than one
	// dimension.
	public int[] _dimensions;
	
	public synchronized long getDimensionSize(int dimIndex) {
		// With one dimension the stored count is returned whatever dimIndex is; otherwise dimIndex
		// is 1-based and a missing table or an out-of-range index gives 0. With _dimensions {3,4},
		// index 2 gives 4 and index 3 gives 0.
		return nbDimensions == 1 ? countElements() : _dimensions != null && dimIndex > 0 && dimIndex <= _dimensions.length ? _dimensions[dimIndex-1] : 0;
	}
	
	public int[] getDimensionValues() {
		var size = new int[nbDimensions];
		
		for (int i = 1; i <= size.length; i++) {		
			size[i-1] = (int) getDimensionSize(i);
		}
		
		return size;
	}
	
	@Override
	public int getTypeVar() {
		return 34;
	}

	public boolean isDefined() {
		return (flags & DEFINI)>0;
	}

	@Override
	public IWDAllocateur getAllocateur() {
		return null;
	}
	
	@Override
	public boolean isTableau()  {

		return true;

	}	

	@Override
	public boolean isTableauAssociatif() {
		return false;
	}

	@Override
	public void dbgWriteInfoType(app.codec.BinaryOutput dos) throws IOException {
		// After the parent's data it writes the dimension count, then either limit or every
		// extent, then the type code and element type; dos must really be the little-endian stream
		// or the cast fails.
		super.dbgWriteInfoType(dos);
				
		app.codec.LittleEndianOutputStream theDos = (app.codec.LittleEndianOutputStream) dos;
		theDos.writeInt(nbDimensions);
		if(nbDimensions == 1) {
			theDos.writeInt(limit);
		} else {
			for(int i : _dimensions) {
				theDos.writeInt(i);	
			}
		} 
		
		theDos.writeInt(getTypeInfoCode());
		theDos.writeInt(_typeElement);
	}
	
	@Override
	public boolean isEvaluable() {
		return false;
	}
		
	/**
	 * Copie les valeurs de la série <code>serieSrc</code> dans le tableau <code>dest</code>.
	 * <br>Les sous-séries sont copiées récursivement dans les sous-tableaux correspondants.
	 * @param serieSrc Série (un tableau à plusieurs dimensions) à copier
	 * @param dest Tableau à remplir
	 */
	public final void copySerie(WDSerie serieSrc,AbstractTableau dest) {
		// Kept 1-based to match get; a series longer than limit hits get's range error unless
		// auto-add grows the target.
		int indice = 0;
		for (WDObjet vCur : serieSrc.valeurs)
		{
			indice++;
			WDObjet cible = dest.get(indice);

			// A nested series recurses only when the target cell is itself an array; otherwise the
			// whole value is assigned to the cell.
			if (vCur.isSerie() && cible instanceof AbstractTableau) {
				copySerie((WDSerie)vCur,(AbstractTableau) cible);
			} else {
				cible.setValeur(vCur);
			}		
			
		}
				
	}
	
	/**
	 * Accès à l'élément du tableau grâce à son rang.
	 * @param ind rang de l'élément dans le tableau (>0)
	 */
	@Override
	public WDObjet get(int ind) {

		// Valid indices run from 1 to limit.
		if (ind < 1 || ind > limit)
		{
			// Only the index just past the end of a one-dimension array with AUTO_AJOUT grows it:
			// with limit 5, index 6 adds an element, index 7 is an error.
			if (ind == limit+1 && nbDimensions==1 && (flags & AUTO_AJOUT)>0) {
				
				addElement(null, 0);				
				
			} else {
				WDErreurManager.fatal(MessageFormatter.format(messages[22], ""+nbElements, ""+limit, ""+ind));
				return null;
			}
		} 
		
		if (elements==null) return subTables[TypeConverter.minusOneIfPositive(ind)];
		else {
			return elements.get(TypeConverter.minusOneIfPositive(ind));
		}
			
	}
	
	/**
	 * Ajoute un élément au tableau.
	 */
	public abstract int addElement(WDObjet valeur, int flag);
	
	@Override
	public WDObjet getElement(String nomExpression) {
		return this.getElement(nomExpression, true);
	}
	
	@Override
	public WDObjet getElement(String nomElementTableau, boolean retourneException) {
		// With retourneException false an unknown name simply returns null.
		WDObjet element = getPropertyAccessor(nomElementTableau);
		if(element == null && retourneException) {
			WDErreurManager.fatal(MessageFormatter.format(messages[3], new String[] {}));
		}
		return element;
	}
	
	@Override
	public WDEntier4 getOccurrence() {
		
		return new WDEntier4(getNbElementTotal());
	}
	
	@Override
	public WDBooleen getVide() {
		return new WDBooleen(getNbElementTotal() == 0L);
	}
	
	@Override
	public synchronized long getNbElementTotal() {
		// Multiplies the count of the first dimension by each later extent: 3 cells with
		// _dimensions {3,4,2} gives 3*4*2 = 24; zero dimensions gives 0.
		long nbEltDim=0;
		for(int i=1; i<=getNbDimensions(); i++) {
			if(i==1) {
				nbEltDim = countElements();
			} else {
				nbEltDim*=getDimensionSize(i);
			}
		}
		return nbEltDim;
	}
	
	@Override
	public synchronized int getNbDimensions() {
		return nbDimensions;
	}
	
	public synchronized long countElements() {
		// The element list wins over sub-arrays; with neither present the count is 0.
		return elements != null ? elements.size() : subTables == null ? 0 : subTables.length;
	}

	
	@Override
	public String getNomType() {
	
		return MessageFormatter.format(messages[0], String.valueOf(TypeConverter.errorMessage(_typeElement)) );
		
	}
	
	@Override
	public int getTypeElement() {

		return _typeElement;
		
	}
	
	@Override
	public Class getElementClass() {
		isDynamicInstanceType();
		return null;
	}
	
	@Override
	public WDObjet getValeur() {

		return this;
		
	}
	
	@Override
	public boolean isNull() {
		return ! isDefined();
	}

	@Override
	public void setValeur(WDObjet objet) {
		
		// The execution options choose copy or reference, but an internal source variable is
		// always taken by reference.
		assignValue(objet, ExecutionContext.getContexte().getOptions().isAffectationTableauParCopie() && !objet.isVariableInterne());
		
	}
	
	/**
	 * Mettre à jour le tableau avec l'autre
	 * @param o L'autre tableau ou une série
	 * @param copie True si on ne veut pas de la référence, false sinon
	 */
	public final void assignValue(WDObjet o, boolean copie) {
		AbstractTableau src;
			
		// A compatible array source is either copied or has its storage shared.
		if ((src=o.checkType(AbstractTableau.class))!=null && isCompatibleWith(src)) {
			
			if (copie) {
				assignFrom(src);				
			} else {
				// Reference mode shares the element list, sub-arrays and dimension table with src,
				// so later changes through either variable are seen by both; DEFINI is only ever
				// set here, never cleared.
				nbElements = src.nbElements;
				lastIndex = src.lastIndex;
				nbDimensions = src.nbDimensions;
				limit = src.limit;
				_dimensions = src._dimensions;
				_typeElement = src._typeElement;
				
				this.subTables = src.subTables;
				this.elements = src.elements;	
				
				if (src.isDefined()) {
					flags|= DEFINI;
				}
			}
			
		} else if (o.isValeurNull()) {
			// A null value clears DEFINI and every size, and calls the reset hook before storage
			// is dropped.
			flags &= ~DEFINI;
			this.nbElements = 0;
			this.lastIndex = 0;
			this.nbDimensions = 0;
			this.limit = 0;
			this._dimensions = null;
			reset();
			elements = null;
			subTables = null;
		} else {
						
			if (o.isSerie()) { // Partie pour les séries
				
				WDSerie serieSrc = (WDSerie)o;
				// Room for ten dimensions; entries still at -1 after measuring are read below as
				// absent dimensions.
				int[] indices = new int[10];
				
				Arrays.fill(indices, -1);				
				
				try {
					serieSrc.mesureTailles(indices,0,false);
				} catch (CodedException e) {			
					WDErreurManager.fatal(MessageFormatter.format(messages[18], new String[] {}));
				}
		
				int nombreDimensionTrouvee = 0;
				boolean redimenssionner = false;
				
				// Counts the leading measured entries as dimensions found in the series.
				for (var e=0; e<indices.length && (e<indices.length && indices[e]>-1); e++) {
					
					nombreDimensionTrouvee++;
					
					if (nombreDimensionTrouvee>nbDimensions) {
						
						// For element types 150 and 151 an extra nesting level is not counted as a
						// dimension.
						if (_typeElement == 150 || _typeElement == 151) {
							nombreDimensionTrouvee--;
						} else {
							WDErreurManager.fatal(MessageFormatter.format( messages[17], String.valueOf(nombreDimensionTrouvee), String.valueOf(nbDimensions) ));
						}
						
					}
					
					// Une dimension dépassée n'est agrandie que si le tableau n'est pas fixe, sinon on garde la taille actuelle
					if (((nbDimensions==1 && indices[e]>limit) || (nbDimensions>1 && indices[e]>_dimensions[nombreDimensionTrouvee-1])) && !isTableauFixe()) {
						
						redimenssionner = true;
						
					} else {
						
						// When the array keeps its size, the entry is replaced by the current
						// extent so the resize below keeps that dimension unchanged.
						indices[e] = (nbDimensions==1 ? limit : _dimensions[nombreDimensionTrouvee-1]);
						
					}
					
				}
				
				// The series depth must equal the array's dimension count exactly.
				if ( nombreDimensionTrouvee != nbDimensions) {
					WDErreurManager.fatal(MessageFormatter.format(messages[17], String.valueOf(nombreDimensionTrouvee), String.valueOf(nbDimensions) ));							
				}
				
				if (redimenssionner) {
					// Only the first nbDimensions measured sizes are passed on.
					int[] newDim = new int[nbDimensions];
					System.arraycopy(indices, 0, newDim, 0, nbDimensions);
					setDimensions(newDim,0);
				}
				
				copySerie(serieSrc,this);
					
				
			} else {
				
				// Any other value that is neither an array, null nor a series is rejected.
				WDErreurManager.fatal(nbElements==1?MessageFormatter.format(messages[1]):MessageFormatter.format(messages[2], ""+nbDimensions,""+(nbElements-1)));			
				
			}			
		}
	}

	public final boolean isDynamicInstanceType() {
		return _typeElement == 37 || _typeElement == 36 || _typeElement == 111;
	}

	@Override
	public WDObjet getClone() {
		// Each element and sub-array is cloned and the dimension table copied, so the clone holds
		// none of this array's storage.
		AbstractTableau clone = (AbstractTableau) super.getClone();
		
		if(elements !=null) {
			int size = elements.size();
			clone.elements = new ArrayList<WDObjet>(size);
			for (int i = 0; i < size; i++) {
				clone.elements.add(elements.get(i).getClone());
			}
		}
		
		if(subTables!=null) {
			clone.subTables = subTables.clone();
			for (int i = 0, l = subTables.length; i < l; i++) {
				clone.subTables[i] = (AbstractTableau) subTables[i].getClone();
			}
		}
		
		if(_dimensions != null) {
			clone._dimensions = _dimensions.clone();
		}
		
		return clone;
	}
	
	public ArrayList<WDObjet> getElements() {
		return this.elements;
	}
	
	public AbstractTableau[] getSubTables() {
		return subTables;
	}
	
	@Override
	public boolean isVariableInterne() {
		return super.isVariableInterne() || (flags&TABINTERNE) >0;
	}
	
	@Override
	public WDObjet getElementByIndice(long indice) {
		// Converts a 0-based index into the 1-based offset.
		return getElementByOffset(indice+1);
	 }
	
	// Accès par offset de position (à partir de 1) par rapport au premier élément du tableau, toutes dimensions confondues
	public WDObjet getElementByOffset(long offset) {
		
		long[] t = null;
		
		// Vérifie si l'offset existe bien et est correct dans le tableau
		if (offset>0 && offset<=getNbElementTotal()) {
	
			long currentPos = offset;
	
			int[] taille=getDimensionValues();
			
			t = new long[taille.length];
			double acTaille;
			
			// Positionner chaque index dans les dimensions de leurs indices
			int dim = 0;
			// Row-major split, last dimension varying fastest: with sizes {3,4} and offset 7,
			// block size 4 gives ceil(7/4) = 2 and leaves 7-4 = 3, so the cell is get(2).get(3).
			for(int i = 0; i < taille.length-1; i++) {
				acTaille = taille[i+1];
				for(int i2 = i + 2; i2 < taille.length; i2++) {
					acTaille *= taille[i2];
				}
				t[dim] = (int)Math.ceil(currentPos/(double)acTaille);
				currentPos = (long) (currentPos - Math.max(0, acTaille * (t[dim] - 1)));
				dim++;
			}
			
			t[dim] = currentPos;			
			
		}
		
		if (t!=null) {
			WDObjet o=null;
			for(int i = 0; i < t.length; i++) {
				o = (o != null) ? o.get((int) t[i]) : this.get((int) t[i]);
			}
			return o;
		}

		return null;
		
	 }

	public abstract boolean isCompatibleWith(AbstractTableau autre);

	public abstract int getTypeInfoCode();

	public abstract WDObjet getPropertyAccessor(String nom);

	public abstract boolean isTableauFixe();

	public abstract void setDimensions(int[] dimensions, int options);
	
	@Override
	public void razVariable() {
		
		// Clears every sub-array or every element recursively, whichever storage is present.
		if (elements==null && subTables!=null) {
			for (var o : subTables) {
				o.razVariable();
			}
		} else if (elements!=null) {
			for (var o:elements) {
				o.razVariable();
			}
		}
		
		
	}
	
	// Hook run by assignValue and release before storage is dropped; empty here.
	public void reset() {
		
	}
	
	/**
	 * Cette fonction libère la quantité de mémoire possible
	 */
	@Override
	public void release() {
		reset();
		this.subTables = null;
		this.elements = null;
		this._dimensions = null;
	}
	
	@Override
	public void opCopie(WDObjet _objet_) {
		// Copy assignment; opPriseReference below is the sharing variant.
		assignValue(_objet_, true);
	}
	
	@Override
	public void opPriseReference(WDObjet _objet_) {		
		assignValue(_objet_, false);		
	}
	
	/**
	 * Décode une chaîne masquée par un XOR dont la clé tourne sur 5 positions.
	 */
	public static String decode(char[] chars) {
		// The XOR key cycles every five characters, so positions 0 and 5 use the same key; the
		// result then goes through StringDecoder.
		for (int i = 0; i < chars.length; i++) {
			int cle;
			switch (i % 5) {
				case 0: cle = 75; break;
				case 1: cle = 28; break;
				case 2: cle = 70; break;
				case 3: cle = 34; break;
				default: cle = 17; break;
			}
			chars[i] = (char) (chars[i] ^ cle);
		}
		return StringDecoder.decode(chars);
	}
	
	/**
	 * Convertit la chaîne masquée en caractères ; une chaîne d'un seul caractère reçoit un XOR supplémentaire.
	 */
	public static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// A single-character input gets one extra XOR before decoding.
		if (chars.length == 1) {
			chars[0] ^= 0x11;
		}
		return chars;
	}
	
	// Built once at class load; error paths pick a message by index, such as 22 for an index out
	// of range and 17 for a dimension mismatch.
	public static final String[] messages = new String[]{
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};	
	
}
