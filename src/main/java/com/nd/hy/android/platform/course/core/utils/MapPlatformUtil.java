/*
 * Builds a PlatformCatalog tree from a CourseCatalog. The catalog's own resource list becomes the
 * root's resources, and each child entry becomes a child catalog. Each entry is converted by
 * ConvertPlatformUtil. Every one of those calls receives the same root ExtendData object and the
 * catalog's last-studied resource id and type, so all converted entries share one ExtendData
 * instance.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * map平台的工具类
 */
public class MapPlatformUtil {

  public MapPlatformUtil() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * 把{@link CourseCatalog}的目录结构数据转化为{@link PlatformCatalog}
   *
   * @param courseCatalog 被转换的目录结构
   * @return 返回转换后的目录结构
   */
  public static PlatformCatalog mapPlatformCatalog(CourseCatalog courseCatalog) {
    // The root is created first so that its ExtendData can be passed to every converter call
    // below. courseCatalog must be non-null, because its getters are called without a check.
    PlatformCatalog root = new PlatformCatalog();
    ExtendData extData = root.getExtData();
    String lastStudyReource = courseCatalog.getLast_study_resource();
    String lastStudyResourceType = courseCatalog.getLastStudyResourceType();
    List<PlatformResource> platformResources = new ArrayList<>();
    List<CourseCatalog.ResourceListEntity> resources = courseCatalog.getResourceList();
    // A null or empty resource list still leaves the root with an empty, non-null list, and the
    // same holds for children below. Callers can therefore iterate both without null checks.
    if (resources != null && !resources.isEmpty()) {
      int resourceSize = resources.size();
      for (int i = 0; i < resourceSize; i++) {
        CourseCatalog.ResourceListEntity courseStudyResource = resources.get(i);
        PlatformResource platformResource = ConvertPlatformUtil.convertRootResource(extData, lastStudyReource, lastStudyResourceType, courseStudyResource);
        platformResources.add(platformResource);
      }
    }
    root.setResources(platformResources);

    List<PlatformCatalog> children = new ArrayList<>();
    List<CourseCatalog.ChildrenEntity> childrenEntitys = courseCatalog.getChildren();
    if (childrenEntitys != null && !childrenEntitys.isEmpty()) {
      int ChildrenEntitySize = childrenEntitys.size();
      for (int i = 0; i < ChildrenEntitySize; i++) {
        // Child positions are 1-based. The first child entity goes to convertRootCatalog with
        // index 1, and the third goes with index 3.
        int index = i + 1;
        CourseCatalog.ChildrenEntity childrenEntity = childrenEntitys.get(i);
        PlatformCatalog platformCatalog = ConvertPlatformUtil.convertRootCatalog(extData, lastStudyReource, lastStudyResourceType, childrenEntity, index);
        platformCatalog.setTitle(platformCatalog.getTitle());
        children.add(platformCatalog);
      }
    }
    root.setChildren(children);
    return root;
  }

}
