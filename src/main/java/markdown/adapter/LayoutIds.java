package markdown.adapter;

import com.bridevan.ospark.R;

/**
 * Identifiers of layout XML files.
 */
public abstract class LayoutIds {

  /**
   * Static but not final: an assignment changes the id for every later reader.
   */
  public static int layoutItemId = R.layout.c_deco_node;
}
