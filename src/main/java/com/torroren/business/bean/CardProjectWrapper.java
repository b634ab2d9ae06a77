/*
 * Wraps a list of card projects as one serializable object.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardProjectWrapper implements Serializable {

    public ArrayList<CardProject> projectList;
}
