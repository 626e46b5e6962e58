/*
 * Generic interface with two type parameters and no methods; LruCache implements it.
 */
package app.cache;

public interface Cache<C, V> {
}
