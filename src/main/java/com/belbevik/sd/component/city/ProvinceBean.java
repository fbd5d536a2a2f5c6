package com.belbevik.sd.component.city;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A top-level entry of the city list ({id, catename, children}); also the place picked for the
 * city channel.
 */
public class ProvinceBean extends BaseExpandNode {
    private String id;
    private String catename;
    private List<CityBean> children;
    private transient List<BaseNode> childNode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCatename() { return catename; }
    public void setCatename(String catename) { this.catename = catename; }
    public List<CityBean> getChildren() { return children; }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
