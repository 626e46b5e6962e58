/*
 * Empty class with no members, which XorStringTableE extends.
 */
package app.bridge;

public class StringTableBase {}
