/*
 * Class with one public, mutable name field and a constructor taking a node list.
 */
package com.quarivik.warmweather.home;

import java.util.List;

public class TreeNode {

    public String name;

    public TreeNode(List<TreeNode> nodes){

    }
}
