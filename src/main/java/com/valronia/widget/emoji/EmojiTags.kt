/*
 * Pairs bracketed text tags with drawable resource ids so that tagged text can be mapped to emoji
 * images. The tag patterns and the drawables sit in two parallel lists, matched only by position.
 * Two lazy maps are built from them on first access: one keyed by the pattern string and one keyed
 * by a compiled Regex. Both maps read the lists once, so the lists must be complete and in
 * matching order before either map is first used.
 */
package com.valronia.widget.emoji

import com.valronia.widget.R

// Emoji tags as regex patterns; each entry lines up by index with emojiImagesList.
val emojiStrList = arrayListOf(
        "\\[微笑\\]", "\\[忐忑\\]", "\\[色\\]", "\\[严肃\\]", "\\[墨镜\\]", "\\[大哭\\]", "\\[害羞\\]", "\\[闭嘴\\]"
        , "\\[睡觉\\]", "\\[伤心\\]", "\\[尴尬\\]", "\\[愤怒\\]", "\\[调皮\\]", "\\[大笑\\]", "\\[吃惊\\]", "\\[难过\\]"
        , "\\[囧\\]", "\\[抓狂\\]", "\\[吐了\\]", "\\[偷笑\\]", "\\[愉快\\]", "\\[怀疑\\]", "\\[傲慢\\]", "\\[失眠\\]"
        , "\\[恐惧\\]", "\\[憨笑\\]", "\\[羡慕\\]", "\\[咒骂\\]", "\\[疑问\\]", "\\[嘘\\]", "\\[晕\\]", "\\[黑脸\\]"
        , "\\[石化\\]", "\\[捂嘴哭\\]", "\\[再见\\]", "\\[无语\\]", "\\[抠鼻子\\]", "\\[鼓掌\\]", "\\[奸笑\\]", "\\[哼\\]"
        , "\\[鄙视\\]", "\\[搓手指\\]", "\\[快哭了\\]", "\\[阴险\\]", "\\[亲亲\\]", "\\[感动\\]", "\\[笑哭\\]", "\\[生病\\]"
        , "\\[惊讶\\]", "\\[破涕而笑\\]", "\\[惊恐\\]", "\\[失望\\]", "\\[是吗\\]", "\\[嘿呀\\]", "\\[捂脸\\]", "\\[坏笑\\]"
        , "\\[还得是你\\]", "\\[委屈\\]", "\\[比个耶\\]", "\\[吃瓜\\]", "\\[努力\\]", "\\[汗\\]", "\\[愣住\\]", "\\[EMMM\\]"
        , "\\[瑞思拜\\]", "\\[狗头\\]", "\\[没问题\\]", "\\[打脸\\]", "\\[发现目标\\]", "\\[切\\]", "\\[666\\]"
        , "\\[让我看看\\]", "\\[叹气\\]", "\\[苦涩\\]", "\\[裂开\\]", "\\[红唇\\]", "\\[爱心\\]", "\\[心碎\\]"
        , "\\[抱抱\\]", "\\[强\\]", "\\[弱\\]", "\\[握手\\]", "\\[胜利\\]", "\\[握拳\\]", "\\[玫瑰\\]", "\\[OK\\]"
        , "\\[祈福\\]", "\\[晚安\\]", "\\[早安\\]", "\\[烟花\\]")

/**
 * Drawable ids in the same order as emojiStrList, so index 0 pairs the first tag pattern with
 * icon_emjoil_face. Inserting or removing an entry here without the same change in emojiStrList
 * shifts every later pairing onto the wrong image.
 */
val emojiImagesList = arrayListOf(
        R.drawable.icon_emjoil_face,
        R.drawable.icon_emjoil_uneasy,
        R.drawable.icon_emjoil_porn,
        R.drawable.icon_emjoil_serious,
        R.drawable.icon_emjoil_sunglasses,
        R.drawable.icon_emjoil_cry,
        R.drawable.icon_emjoil_shy,
        R.drawable.icon_emjoil_shut_up,
        R.drawable.icon_emjoil_sleep,
        R.drawable.icon_emjoil_sad,
        R.drawable.icon_emjoil_abash,
        R.drawable.icon_emjoil_anger,
        R.drawable.icon_emjoil_naughty,
        R.drawable.icon_emjoil_laugh,
        R.drawable.icon_emjoil_surpris,
        R.drawable.icon_emjoil_sorry,
        R.drawable.icon_emjoil_embarrass,
        R.drawable.icon_emjoil_crazy,
        R.drawable.icon_emjoil_vomit,
        R.drawable.icon_emjoil_snicker,
        R.drawable.icon_emjoil_pleasure,
        R.drawable.icon_emjoil_suspect,
        R.drawable.icon_emjoil_arrogance,
        R.drawable.icon_emjoil_insomnia,
        R.drawable.icon_emjoil_fear,
        R.drawable.icon_emjoil_gelasmus,
        R.drawable.icon_emjoil_envy,
        R.drawable.icon_emjoil_swear,
        R.drawable.icon_emjoil_doubt,
        R.drawable.icon_emjoil_shh,
        R.drawable.icon_emjoil_halo,
        R.drawable.icon_emjoil_black_face,
        R.drawable.icon_emjoil_petrifaction,
        R.drawable.icon_emjoil_wu_mouth_to_cry,
        R.drawable.icon_emjoil_goodbye,
        R.drawable.icon_emjoil_silent,
        R.drawable.icon_emjoil_nose_picking,
        R.drawable.icon_emjoil_applause,
        R.drawable.icon_emjoil_snide,
        R.drawable.icon_emjoil_hum,
        R.drawable.icon_emjoil_despise,
        R.drawable.icon_emjoil_rub_fingers,
        R.drawable.icon_emjoil_fast_cry,
        R.drawable.icon_emjoil_insidious,
        R.drawable.icon_emjoil_kiss,
        R.drawable.icon_emjoil_affect,
        R.drawable.icon_emjoil_laugh_cry,
        R.drawable.icon_emjoil_sick,
        R.drawable.icon_emjoil_amaz,
        R.drawable.icon_emjoil_laugh_through_tears,
        R.drawable.icon_emjoil_panic,
        R.drawable.icon_emjoil_disappoint,
        R.drawable.icon_emjoil_is_it,
        R.drawable.icon_emjoil_hey,
        R.drawable.icon_emjoil_facepalm,
        R.drawable.icon_emjoil_bad_smile,
        R.drawable.icon_emjoil_also_is_you,
        R.drawable.icon_emjoil_grievance,
        R.drawable.icon_emjoil_yeah,
        R.drawable.icon_emjoil_eat_melons,
        R.drawable.icon_emjoil_strive,
        R.drawable.icon_emjoil_khan,
        R.drawable.icon_emjoil_stuck,
        R.drawable.icon_emjoil_emmm,
        R.drawable.icon_emjoil_risby,
        R.drawable.icon_emjoil_dog_head,
        R.drawable.icon_emjoil_no_problem,
        R.drawable.icon_emjoil_hit_face,
        R.drawable.icon_emjoil_found_target,
        R.drawable.icon_emjoil_cut,
        R.drawable.icon_emjoil_awesome,
        R.drawable.icon_emjoil_let_me_see,
        R.drawable.icon_emjoil_sigh,
        R.drawable.icon_emjoil_bitter,
        R.drawable.icon_emjoil_crack,
        R.drawable.icon_emjoil_red_lip,
        R.drawable.icon_emjoil_love,
        R.drawable.icon_emjoil_heartbreak,
        R.drawable.icon_emjoil_hug,
        R.drawable.icon_emjoil_strong,
        R.drawable.icon_emjoil_weak,
        R.drawable.icon_emjoil_handshake,
        R.drawable.icon_emjoil_victory,
        R.drawable.icon_emjoil_make_fist,
        R.drawable.icon_emjoil_rose,
        R.drawable.icon_emjoil_ok,
        R.drawable.icon_emjoil_bless,
        R.drawable.icon_emjoil_good_night,
        R.drawable.icon_emjoil_good_morn,
        R.drawable.icon_emjoil_fireworks
)

/**
 * Keys are the pattern strings exactly as stored, including the regex escapes, so the key is
 * \[OK\] and not the plain text [OK].
 */
val emojiMap by lazy {
    // The map is built once, inside the lazy initializer, which Kotlin runs under a lock by
    // default; later edits to either list do not reach a map that has already been built.
    val map = HashMap<String, Int>()
    // Each tag is looked up in emojiImagesList by its own index; if the image list were shorter,
    // the first missing index would throw IndexOutOfBoundsException while the map is being built.
    emojiStrList.forEachIndexed { index, str ->
        map[str] = emojiImagesList[index]
    }
    // A duplicate pattern in emojiStrList would keep only the image from its last position,
    // because each put replaces the earlier value.
    map
}

/**
 * Each escaped pattern is compiled to a Regex, so a tag like \[OK\] matches the literal text [OK]
 * rather than a character class.
 */
val matchRules by lazy {
    // Every pattern is compiled once on first access, and the compiled Regex objects are reused on
    // every later read.
    val map = HashMap<Regex, Int>()
    // This uses the same index pairing as emojiMap, so both maps give the same drawable for the
    // same tag.
    emojiStrList.forEachIndexed { index, str ->
        map[Regex(str)] = emojiImagesList[index]
    }
    // Since the keys are Regex objects, an image is found by running each key against the text,
    // not by looking up a tag string.
    map
}
