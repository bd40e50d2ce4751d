/*
 * Jackson response model pairing one notebook with its child notebooks.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NoteBookAndChildrenVo {

    public NoteBookAndChildrenVo () {};

    @JsonProperty("note_book_vo")
    private NoteBookVo noteBookVo;

    @JsonProperty("children_note_book_vos")
    private List<NoteBookVo> childrenNoteBookVos;

    public NoteBookVo getNoteBookVo() {
        return noteBookVo;
    }

    public void setNoteBookVo(NoteBookVo noteBookVo) {
        this.noteBookVo = noteBookVo;
    }

    public List<NoteBookVo> getChildrenNoteBookVos() {
        return childrenNoteBookVos;
    }

    public void setChildrenNoteBookVos(List<NoteBookVo> childrenNoteBookVos) {
        this.childrenNoteBookVos = childrenNoteBookVos;
    }

}
