package d.a.a.i.a.keys;

import d.a.a.h.cache.Named;

public abstract interface IndexKeyed
  extends Named
{}
