/*
 * Joins the index key types to Named without adding any members of its own.
 */
package app.keys;

import app.cache.Named;

public abstract interface IndexKeyed
  extends Named
{}
