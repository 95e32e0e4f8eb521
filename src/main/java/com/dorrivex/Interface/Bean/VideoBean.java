/*
 * A video category name with its items; each item holds an image, a title, a time and two URL
 * fields.
 */
package com.dorrivex.Interface.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoBean {
    public String cateName;
    public ArrayList<VideoItemBean> video;

    public class VideoItemBean implements Serializable {
        public String img;
        public String title;
        public String time;
        public String url;
        public String videoUrl;
    }
}
