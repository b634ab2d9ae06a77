package model;

public class AppUtil implements java.io.Serializable {

}
