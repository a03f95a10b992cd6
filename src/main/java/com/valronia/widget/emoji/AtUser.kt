/*
 * Holds a mentioned user's id and name. It builds the bracketed draft mark with any `]` in the
 * name swapped for `ç`, and getShowName swaps it back when a parsed mark is read.
 */
package com.valronia.widget.emoji

data class AtUser(val id: String, var name: String) {
    val userName: String get() = "@$name "

    //当用户名字中包含有`]`字符的时候，会出现错误，因为会和拼写的后缀`]`冲突
    //此处对名字进行处理，将`]`字符变成另外一个字符`ç`
    val draftStr: String
        get() = "[${AtMessageTextProcess.userName}${name.replace("]", "\u00e7")}," +
                "${AtMessageTextProcess.userId}${id}]"

    companion object {

        private fun getShowName(atUserName: String): String {
            return atUserName.replace("\u00e7", "]")
        }

        /**
         * The id comes first: getAtUserByStr passes the id part, then the name part, of a split
         * mark.
         */
        fun saveAtUser(id: String, name: String): AtUser {
            return AtUser(id, getShowName(name))
        }

    }
}
