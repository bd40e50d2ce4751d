package com.nd.paysdk.r;

import android.content.Context;
import android.content.res.Resources;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;

class Res$ResourceManager {
    private Res$ResourceManager(Context ctx) {
        resources = ctx.getResources();
        packageName = ctx.getPackageName();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static Res$ResourceManager instance;
    private Resources resources;
    private String packageName;

    static Res$ResourceManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (Res$ResourceManager.class) {
                if (instance == null) {
                    instance = new Res$ResourceManager(ctx);
                }
            }
        }
        return instance;
    }

    // fills every still-zero static int field with the id of the resource of the same name
    final Res$ResourceManager loadResourceIds(Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length > 0) {
            // resource type is the part of the class name after '$', e.g. "Res$string" -> "string"
            String type = clazz.getSimpleName();
            int index = type.indexOf("$");
            if (index >= 0 && type.length() - index > 0) {
                type = type.substring(index + 1);
            }
            for (Field field : fields) {
                try {
                    int value = (Integer) field.get(null);
                    if (value == 0) {
                        String name = field.getName();
                        value = resources.getIdentifier(name, type, packageName);
                        field.set(null, value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
        return this;
    }

    static void reset() {
        instance = null;
    }
}
