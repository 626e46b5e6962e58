/*
 * Typed object that also accepts a boolean flag through setFlag.
 */
package app.property;

public interface Flaggable extends Typed {
   void setFlag(boolean flag);
}
