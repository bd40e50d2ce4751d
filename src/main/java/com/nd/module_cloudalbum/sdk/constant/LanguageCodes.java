/*
 * Holds the fixed list of language codes the cloud album module supports, built once in a static
 * block and handed out only as copies.
 */
package com.nd.module_cloudalbum.sdk.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class LanguageCodes
{
  private static final ArrayList LANGUAGES;

  static
  {
    // Fourteen codes are added in this order, and callers see the same order.
    ArrayList localArrayList = new ArrayList();
    LANGUAGES = localArrayList;
    localArrayList.add("zh");
    LANGUAGES.add("zh_tw");
    LANGUAGES.add("zh_hk");
    LANGUAGES.add("en");
    LANGUAGES.add("in");
    LANGUAGES.add("th");
    LANGUAGES.add("ar");
    // Malay.
    LANGUAGES.add("ms");
    LANGUAGES.add("ru");
    LANGUAGES.add("tr");
    LANGUAGES.add("de");
    LANGUAGES.add("fr");
    LANGUAGES.add("es");
    LANGUAGES.add("bo");
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static final List getLanguages()
  {
    // ArrayList.clone gives a shallow copy, so a caller can change the returned list without
    // changing the shared static list.
    Object localObject = LANGUAGES.clone();
    if ((localObject instanceof ArrayList))
      localObject = (ArrayList)localObject;
    else
      localObject = null;
    return (List)localObject;
  }
}
