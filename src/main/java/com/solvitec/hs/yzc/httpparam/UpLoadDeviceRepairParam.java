/*
 * Request body holding a project id, a resourceFilePath and a list of Data entries, each with an
 * equipmentId, content text and images; it has no constructor, so callers set fields directly.
 */
package com.solvitec.hs.yzc.httpparam;

import java.util.List;

public class UpLoadDeviceRepairParam {

    public long busProjectId;
    public String resourceFilePath;
    public List<Data> equipmentList;

    public static class Data{
        public long equipmentId;
        public String publicContent;
        public List<String> image;
    }
}
