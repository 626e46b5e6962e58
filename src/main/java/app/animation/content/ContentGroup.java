/*
 * Base for content nodes that own child nodes, kept in a lazily created linked list. addChild
 * creates the list on first use, and getChildren and childCount treat a missing list as empty. A
 * static block builds the shared TEXT constant once, when the class loads.
 */
package app.animation.content;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import app.strings.StringDecoder;

public abstract class ContentGroup extends BaseContent implements Content {
  public static final String TEXT;

  /**
   * Stays null until the first addChild, so direct readers must handle null or go through
   * getChildren.
   */
  public LinkedList<Child> children = null;

  // the string is stored XOR-obfuscated and decoded when the class loads
  static {
    char[] chars = "".toCharArray();
    if(chars.length == 1) {
      chars[0] = (char)(chars[0] ^ 36);
    }
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 36;
      switch(i % 5) {
        case 0:
          j = 122;
          break;
        case 1:
          j = 24;
          break;
        case 2:
          j = 34;
          break;
        case 3:
          j = 102;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    TEXT = StringDecoder.decode(chars);
  }

  public ContentGroup() {}

  @Override
  public void addChild(Child child) {
    if(children == null) {
      children = new LinkedList<>();
    }
    children.add(child);
  }

  @Override
  public void reset() {
    super.reset();
    if(children != null) {
      for(Child contentData: children) {
        contentData.reset();
      }
      // Children are reset first, then the list is cleared and nulled, so the next addChild starts
      // a fresh list and the group is childless again.
      children.clear();
      children = null;
    }
  }

  @Override
  public List<Child> getChildren() {
    // Returns the live list when one exists, so callers see later additions; otherwise it returns
    // an immutable empty list.
    return children != null ? children : Collections.emptyList();
  }

  public final int childCount() {
    return children != null ? children.size() : 0;
  }
}
