package com.valronia.widget.emoji

object AtMessageTextProcess {
    private const val TAG = "AtMessageTextProcess"
    const val userName = "userName:"
    const val userId = "userId:"

    /**
     * Replaces every `[userName:...,userId:...]` mark with `@name `.
     * Marks that cannot be parsed are kept as they are.
     */
    fun removeAtMark(sendMessage: String): String {
        // The lazy match ends at the first `]`, so a `]` inside a name would cut the mark short.
        // That is why draftStr swaps `]` for `ç`.
        // A mark holds no `[`, so a stray `[` typed before it does not start the match.
        val mentionStrRegex = "\\[[^\\[]+?]".toRegex()
        return if (mentionStrRegex.findAll(sendMessage).count() > 0) {
            mentionStrRegex.replace(sendMessage) {
                (getAtUserByStr(it.value)?.name?.run { "@$this " }) ?: it.value
            }
        } else {
            sendMessage
        }
    }

    fun getNameIfLong(atUser: AtUser): String {
        val length: Int = atUser.userName.length
        val maxLength = 7
        // userName is "@name " with a trailing space, so for name "abcdef" the length is 8 and the
        // result is "@abcdef...".
        return if (length < 8) {
            atUser.userName
        } else {
            atUser.userName.substring(0, maxLength) + '.' + '.' + '.'
        }
    }

    fun saveDraft(draft: String, mAtUserList: List<AtUser>?): String {
        // now if has at user at the str
        var result = draft
        if (mAtUserList != null && mAtUserList.isNotEmpty()) {
            //when has @ user, replace each `@name ` with its draft mark
            for (atUser in mAtUserList) {
                // Only "@name " with its trailing space matches. A name typed without that space
                // stays plain text.
                result = result.replace(
                    "@" + atUser.name + " ",
                    atUser.draftStr
                )
            }
        }

        return result
    }

    fun getAtUserByStr(key: String): AtUser? {
        var result: AtUser? = null
        //check markers
        if (
            key.contains(userName)
            && key.contains(userId)
            && key.contains(",")
        ) {
            // Markers and brackets are stripped anywhere, including inside the name itself.
            val cleanStr = key
                .replace(userName, "")
                .replace(userId, "")
                .replace("[", "")
                .replace("]", "")
            // A comma in the name yields more than two pieces, so the mark is rejected and kept as
            // text.
            val cleanStrList = cleanStr.split(",")
            if (cleanStrList != null
                && cleanStrList.isNotEmpty()
                && cleanStrList.size == 2
                && cleanStrList[0].isNotEmpty()
                && cleanStrList[1].isNotEmpty()
            ) {
                // Piece 0 is the name and piece 1 is the id, while saveAtUser takes the id first.
                result = AtUser.saveAtUser(cleanStrList[1], cleanStrList[0])
            }
        }
        return result
    }
}
