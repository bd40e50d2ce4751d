/*
 * Collects every non-null implementation of a service interface, preferring the annotation-based
 * loader and falling back to the JDK ServiceLoader using the interface's own class loader.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class ServiceLoaderUtils {

	public ServiceLoaderUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Returns a new, possibly empty list, never null; results of the two loaders are never mixed.
	 */
	@NonNull
	@RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
	public static <T> List<T> getFromServiceLoader(@NonNull Class<T> clazz) {
		List<T> list = new ArrayList<>();

		list.addAll(getFromAnnotationServiceLoader(clazz));

		// The JDK loader is consulted only when the annotation loader produced nothing.
		if (list.isEmpty()) {
			ServiceLoader<T> serviceLoader = ServiceLoader.load(clazz, clazz.getClassLoader());
			Iterator<T> iterator = serviceLoader.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					T tmpService = iterator.next();
					if (tmpService != null) {
						list.add(tmpService);
					}
				}
			}
		}

		return list;
	}

	/**
	 * Drains the annotation loader's iterator into a fresh list, skipping null entries.
	 */
	private static <T> List<T> getFromAnnotationServiceLoader(@NonNull Class<T> clazz) {
		List<T> list = new ArrayList<>();
		Iterator<T> iterator = AnnotationServiceLoader.load(clazz).iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				T tmpService = iterator.next();
				if (tmpService != null) {
					list.add(tmpService);
				}
			}
		}

		return list;
	}

}
