/*
 * Flattens a PlatformCatalog tree into one ordered list and finds the neighbours of a resource in
 * that list. convertToResourceItems produces the order that the four find methods scan: each
 * catalog's own resources first, then its children, depth-first. The next and last finders match
 * by uuid and step one position forward or backward, or on to the nearest media resource.
 * findCurrentResource instead walks the tree itself and matches by resourceId.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源转化工具
 */
public class NextResourceHelper {

  public NextResourceHelper() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * 将PlatformCatalog转化为List
   * @param platformCatalog PlatformCatalog
   * @return List
   */
  public static List<PlatformResource> convertToResourceItems(PlatformCatalog platformCatalog) {
    // A null catalog yields an empty list rather than null, so the recursive addAll below also
    // copes with null children.
    if (platformCatalog == null) {
      return new ArrayList<>();
    }
    List<PlatformResource> items = new ArrayList<>();
    List<PlatformResource> resources = platformCatalog.getResources();
    // A catalog's own resources come before any child's. For example, a root holding R1 with
    // children A(R2) and B(R3, child C(R4)) flattens to R1, R2, R3, R4.
    if (resources != null) {
      items.addAll(resources);
    }
    List<PlatformCatalog> pCatalogs = platformCatalog.getChildren();
    List<PlatformResource> temp;
    if (pCatalogs != null) {
      for (PlatformCatalog clg : pCatalogs) {
        temp = convertToResourceItems(clg);
        items.addAll(temp);
      }
    }

    return items;
  }

  /**
   * 获取下一个可学习的资源
   *
   * @param currentResource 当前资源
   * @param datas 所有资源的List
   * @return 下一个需要学习的资源，如果为null则表示所有需要学习的资源都已完成
   */
  public static PlatformResource findNextResourceBy(PlatformResource currentResource, List<PlatformResource> datas) {
    PlatformResource nextPlatformResource = null;
    PlatformResource tempResource;

    boolean isGetNext = false;
    // The flag is set on the first item whose uuid equals the current one, and the next iteration
    // returns the item after it. If that match is the last element, or nothing matches, the result
    // is null. datas and currentResource must be non-null, and every scanned element needs a
    // non-null uuid.
    for (int i = 0; i < datas.size(); i++) {
      tempResource = datas.get(i);
      if (isGetNext) {
        nextPlatformResource = tempResource;
        break;
      }

      if (tempResource.getUuid().equals(currentResource.getUuid())) {
        isGetNext = true;
      }
    }
    return nextPlatformResource;
  }

  /**
   * 在所有资源中获取下一个需要学习的音视频资源
   * @param currentResource
   * @param datas
   * @return 下一个需要学习的音视频资源
   */
  public static PlatformResource findNextMediaResourceBy(PlatformResource currentResource, List<PlatformResource> datas) {
    PlatformResource nextPlatformResource = null;
    PlatformResource tempResource;

    boolean isGetNext = false;
    for (int i = 0; i < datas.size(); i++) {
      tempResource = datas.get(i);
      // Once past the current item, entries are skipped until one reports isMediaType. For
      // [A(current), B(document), C(video)], the result is C, and the result is null when no media
      // item follows.
      if (isGetNext && tempResource.isMediaType()) {
        nextPlatformResource = tempResource;
        break;
      }

      if (tempResource.getUuid().equals(currentResource.getUuid())) {
        isGetNext = true;
      }
    }
    return nextPlatformResource;
  }

  /**
   * 获取上一个可学习的资源
   *
   * @param currentResource 当前资源
   * @param datas      所有资源
   * @return 上一个可学习的资源 返回null表示没有找到
   */
  public static PlatformResource findLastResourceBy(PlatformResource currentResource, List<PlatformResource> datas) {
    PlatformResource lastPlatformResource = null;

    PlatformResource tempResource;

    boolean isGetLast = false;
    // Mirrors findNextResourceBy but scans from the end, so it returns the item just before the
    // match. A match at index 0 gives null, and with duplicate uuids the last occurrence is the
    // one used.
    for (int i = datas.size() - 1; i >= 0; i--) {
      tempResource = datas.get(i);
      if (isGetLast) {
        lastPlatformResource = tempResource;
        break;
      }

      if (tempResource.getUuid().equals(currentResource.getUuid())) {
        isGetLast = true;
      }
    }
    return lastPlatformResource;
  }

  /**
   * 在所有资源中获取上一个需要学习的音视频资源
   * @param currentResource
   * @param datas
   * @return 上一个需要学习的音视频资源
   */
  public static PlatformResource findLastMediaResourceBy(PlatformResource currentResource, List<PlatformResource> datas) {
    PlatformResource lastPlatformResource = null;

    PlatformResource tempResource;

    boolean isGetLast = false;
    for (int i = datas.size() - 1; i >= 0; i--) {
      tempResource = datas.get(i);
      // Same backward scan, skipping non-media entries. For [C(video), B(document), A(current)],
      // the result is C.
      if (isGetLast && tempResource.isMediaType()) {
        lastPlatformResource = tempResource;
        break;
      }

      if (tempResource.getUuid().equals(currentResource.getUuid())) {
        isGetLast = true;
      }
    }
    return lastPlatformResource;
  }

  /**
   * 遍历目录，查找当前资源
   * @param platformCatalog
   * @param currentResource
   * @return 当前课程资源
   */
  public static PlatformResource findCurrentResource(PlatformCatalog platformCatalog, PlatformResource currentResource) {
    if (platformCatalog == null) {
      return null;
    }

    // 递归判断是否有子目录
    if (platformCatalog.getChildren() != null) {
      for (PlatformCatalog childCatalog : platformCatalog.getChildren()) {
        PlatformResource res = findCurrentResource(childCatalog, currentResource);
        if (res != null) {
          return res;
        }
      }
    }

    if (platformCatalog.getResources() != null) {
      for (PlatformResource resource : platformCatalog.getResources()) {
        if (resource.getResourceId().equals(currentResource.getResourceId())) {
          return resource;
        }
      }
    }

    return null;
  }
}
