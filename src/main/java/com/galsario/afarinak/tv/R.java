package com.galsario.afarinak.tv;

public final class R {
  public R() {
  }
  public static final class anim {
  }
  public static final class attr {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class drawable {
  }
  public static final class font {
  }
  public static final class fraction {
  }
  public static final class id {
  }
  public static final class integer {
  }
  public static final class layout {
  }
  public static final class mipmap {
  }
  public static final class raw {
  }
  public static final class string {
  }
  public static final class style {
  }
  public static final class styleable {

    public static final int[] firstAttrIds = {
            2130969826,
            2130969827
    };

    public static final int[] secondAttrIds = {
            2130969350,
            2130969482
    };
  }
  public static final class transition {
  }
  public static final class xml {
  }
}
