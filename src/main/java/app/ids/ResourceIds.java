/*
 * Exposes three view ids from R.id as mutable static ints.
 */
package app.ids;

import res.R;

public abstract class ResourceIds {
   public static int primaryId =  R.id.primaryId;
   public static int secondaryId = R.id.secondaryId;
   public static int tertiaryId = R.id.tertiaryId;
   
}
