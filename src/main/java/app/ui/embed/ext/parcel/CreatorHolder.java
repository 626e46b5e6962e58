/*
 * Declares an empty public class with no fields or methods of its own.
 */
package app.ui.embed.ext.parcel;

public class CreatorHolder
{
}
