/*
 * Gson model shared by audio, voice and video entries; type is kept exactly as the server sends
 * it.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * Audio, voice or video: url of the media, img its cover; for audio type 0 is a song, others a voice.
 */
public class Media extends BaseModel {
    public int type;
    public String url;
    public String img;
}
