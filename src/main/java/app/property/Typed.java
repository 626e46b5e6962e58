/*
 * Interface for objects that report an integer type code and a type name.
 */
package app.property;

public interface Typed {
   int getTypeVar();

   String getNomType();

}
