package markdown.adapter;

import com.bridevan.ospark.R;

/**
 * Identifiers of views referenced in layout XML files.
 */
public abstract class ViewIds {

  /**
   * Static but not final: an assignment changes the id for every later reader.
   */
  public static int innerContainerId = R.id.root_inner_container;
  public static int rootLayoutId = R.id.root_recycler_layout;
  public static int recyclerId = R.id.root_recycler;
}
