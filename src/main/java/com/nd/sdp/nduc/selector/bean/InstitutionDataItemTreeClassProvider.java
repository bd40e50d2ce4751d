/*
 * Holds the ItemTree subclasses used to render organisation data. There is one class for an org, a
 * parent org, a non-org entry and a node. Instances are made only through Builder: create(), then
 * any of the with* setters in any order, then build(). A class that was never set is returned as
 * null by its getter.
 */
package com.nd.sdp.nduc.selector.bean;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

/**
 * UC组织架构ItemTree类提供者
 */
public class InstitutionDataItemTreeClassProvider {

    /**
     * All lookups read from this one Param object, which the builder filled.
     */
    private Param mParam;

    private InstitutionDataItemTreeClassProvider(Param param) {
        mParam = param;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so the static create() is the only way to get a builder.
     */
    public static class Builder {
        private Param mP;

        private Builder() {
            mP = new Param();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each with* setter overwrites the value from any earlier call and returns the same
         * builder, so the calls can be chained.
         */
        public Builder withOrgItemTreeClass(Class<? extends ItemTree<Org>> clazz) {
            mP.orgItemTreeClass = clazz;
            return this;
        }

        public Builder withParentOrgItemTreeClass(Class<? extends ItemTree<Org>> clazz) {
            mP.parentOrgItemTreeClass = clazz;
            return this;
        }

        public Builder withNotOrgItemTreeClass(Class<? extends ItemTree<Org>> clazz) {
            mP.notOrgItemTreeClass = clazz;
            return this;
        }

        public Builder withNodeItemTreeClass(Class<? extends ItemTree<Node>> clazz) {
            mP.nodeItemTreeClass = clazz;
            return this;
        }

        /**
         * The builder's own Param is handed over, not copied. A with* call made after build()
         * therefore still changes the provider that was already built.
         */
        public InstitutionDataItemTreeClassProvider build() {
            return new InstitutionDataItemTreeClassProvider(mP);
        }
    }

    public Class<? extends ItemTree<Org>> getOrgItemTreeClass() {
        return mParam.orgItemTreeClass;
    }

    public Class<? extends ItemTree<Org>> getParentOrgItemTreeClass() {
        return mParam.parentOrgItemTreeClass;
    }

    public Class<? extends ItemTree<Org>> getNotOrgItemTreeClass() {
        return mParam.notOrgItemTreeClass;
    }

    public Class<? extends ItemTree<Node>> getNodeItemTreeClass() {
        return mParam.nodeItemTreeClass;
    }

    /**
     * Plain holder for the four classes. Its fields are reached directly by the enclosing provider
     * and its builder.
     */
    private static class Param {

        //部门、节点的ItemTree类
        private Class<? extends ItemTree<Org>> orgItemTreeClass;
        private Class<? extends ItemTree<Org>> parentOrgItemTreeClass;
        private Class<? extends ItemTree<Org>> notOrgItemTreeClass;
        private Class<? extends ItemTree<Node>> nodeItemTreeClass;

        private Param() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
